package cn.com.solvovex.moac.update.bean.type;

/**
 * How an update check runs: autoupdate at start-up, checkupdate when the user (or a screen) asks.
 */
public enum UpdateType {
    autoupdate, checkupdate
}
