// Stand-in for Google Pay's TransactionInfo (play-services-wallet, shrunk name): status b, total price c,
// currency code d.
package oe;

public final class o_2 {
    public int b;
    public String c;
    public String d;
}
