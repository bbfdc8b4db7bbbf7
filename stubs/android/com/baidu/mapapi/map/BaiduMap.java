// Stand-in for the Baidu map SDK (a map renderer that is not rebuilt): keeps the status it was
// given and the markers added, so that they can be seen.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	private MapStatus mapStatus;
	private boolean myLocationEnabled;
	private final List<MarkerOptions> overlays = new ArrayList<MarkerOptions>();

	public void setMapStatus(MapStatusUpdate update) {
		mapStatus = update.status;
	}

	/**
	 * Sets the status at once, unlike the SDK, which animates towards it.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		mapStatus = update.status;
	}

	public MapStatus getMapStatus() {
		return mapStatus;
	}

	public void addOverlay(MarkerOptions options) {
		overlays.add(options);
	}

	public List<MarkerOptions> getOverlays() {
		return overlays;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}
}
