package cn.com.solvovex.moac.update.bean.type;

/**
 * How the update check sends its request.
 */
public enum RequestType {
    get, post
}
