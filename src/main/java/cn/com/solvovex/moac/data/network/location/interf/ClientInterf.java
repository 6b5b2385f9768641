package cn.com.solvovex.moac.data.network.location.interf;

/**
 * A location client: fixes go to the DataObserver it was created with.
 */
public interface ClientInterf {

    void startLocation();

    /**
     * Stops locating and releases the client; it is not used afterwards.
     */
    void onDestroy();
}
