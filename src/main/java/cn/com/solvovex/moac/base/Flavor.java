package cn.com.solvovex.moac.base;

import cn.com.solvovex.moac.BuildConfig;

/**
 * The product flavors (one per customer). The build chooses one; BuildConfig.FLAVOR names it.
 */
public enum Flavor {
    gaoxin,
    donga,
    changxing,
    dongying,
    dongyingOutSource,
    yantaimedic,
    weifang,
    weinan,
    jinan,
    jinansi,
    xinzhou,
    dazhou,
    dezhou,
    heilongjiang,
    rizhao,
    sdhs,
    sdtsw;

    private static Flavor current;

    /**
     * The flavor this build was made for. A BuildConfig.FLAVOR that names none of the above is a
     * build error and throws.
     */
    public static Flavor current() {
        if (current == null) {
            try {
                current = Flavor.valueOf(BuildConfig.FLAVOR);
            } catch (IllegalArgumentException e) {
                throw new IllegalStateException("Unknown flavor: " + BuildConfig.FLAVOR, e);
            }
        }
        return current;
    }

    /**
     * True when this is the flavor of the build.
     */
    public boolean match() {
        return this == current();
    }
}
