package com.galtanix.digital.kosovo;

/**
 * Master class for aggregating references to specific permissions.
 */
public final class Manifest {
    /**
     * Constants are read as Manifest.permission.C2D_MESSAGE.
     */
    public static final class permission {

        /**
         * Permission key for Google GCM
         */
        public static final String C2D_MESSAGE = "com.galtanix.digital.kosovo.permission.C2D_MESSAGE";
    }
}
