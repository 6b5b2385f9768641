package cn.com.solvovex.moac.data.network.location;

/**
 * One position fix, in the provider's own type (a BDLocation for LocationType.Baidu).
 */
public class EntryLocation {

    private final Object locationData;

    public EntryLocation(Object locationData) {
        this.locationData = locationData;
    }

    public Object getLocationData() {
        return locationData;
    }
}
