package cn.com.solvovex.moac.websocket;

/**
 * State of the IM websocket, kept in MvpApp so that screens can read it while IMService runs.
 */
public enum WsStatus {
    CONNECTING,
    CONNECT_SUCCESS,
    CONNECT_FAIL
}
