package i.sona.supplier;

/**
 * Only named by PndingOrderActivity's unused detector field; the swipe gesture there runs
 * through its GestureOverlayView.
 */
public class SimpleGestureFilter {
}
