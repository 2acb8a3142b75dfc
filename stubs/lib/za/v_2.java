// Stand-in for a library's callback interface (shrunk name za.v_2.d_2) that the app's merged handler class
// (PaymentCallbackHandler) also implements; none of its members is called.
package za;

public interface v_2 {
    interface d_2 {
    }
}
