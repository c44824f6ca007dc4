// Stand-in for the Getui (个推) push SDK, which Maven Central does not serve: only the members the app calls.
package com.igexin.sdk.message;

/** A transparent push message: the payload the app's server sent. */
public class GTTransmitMessage {

    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
