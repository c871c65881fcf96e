/*
 * String constants for two permission names; inside this package, the simple name Manifest refers
 * to this class.
 */
package i.sona.supplier;

public final class Manifest {
public static final class permission {
public static final String C2D_MESSAGE="i.sona.supplier.permission.C2D_MESSAGE";
public static final String CLEAR_APP_USER_DATA="android.permission.CLEAR_APP_USER_DATA";
}
}
