// Stands in, under Robolectric, for the game's native library that holds SzkjActivity's native
// methods: it records their calls.
package com.renlenix;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(SzkjActivity.class)
public class NativeShadow extends ShadowActivity {
    static final List<String> calls = new ArrayList<>();

    @Implementation
    protected static void call_p_k_n(int count) {
        calls.add("call_p_k_n " + count);
    }

    @Implementation
    protected static void callVideoSuccess() {
        calls.add("callVideoSuccess");
    }

    @Implementation
    protected static void callVideoFailed() {
        calls.add("callVideoFailed");
    }
}
