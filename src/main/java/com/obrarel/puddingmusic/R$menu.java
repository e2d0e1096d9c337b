/*
 * Holds the single menu resource ID, main, which is 2131361792 or 0x7F0A0000.
 */
package com.obrarel.puddingmusic;

public final class R$menu {
    public static final int main = 2131361792;
}
