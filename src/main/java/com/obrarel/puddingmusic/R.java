package com.obrarel.puddingmusic;

public final class R {
}
