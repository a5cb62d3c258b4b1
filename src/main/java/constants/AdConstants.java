package constants;

import java.util.HashMap;

/**
 * Shared values the ad code looks up.
 */
public final class AdConstants {

    public static final HashMap values = new HashMap();
}
