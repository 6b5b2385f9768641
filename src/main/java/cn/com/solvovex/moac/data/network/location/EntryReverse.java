package cn.com.solvovex.moac.data.network.location;

/**
 * A reverse-geocoding result, in the provider's own type (a ReverseGeoCodeResult for
 * LocationType.Baidu).
 */
public class EntryReverse {

    private final Object reverseData;

    public EntryReverse(Object reverseData) {
        this.reverseData = reverseData;
    }

    public Object getReverseData() {
        return reverseData;
    }
}
