// Stand-in for a Firebase Auth internal class; here the credential builder, an RTSP session's message listener and a DESCRIBE reply (kind 24).
package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.auth.FirebaseAuth;
import java.util.List;
import rtsp.RtspParser;
import rtsp.RtspSession;

public class di {
    public int kind;
    /** Kind 24: the reply's HeaderSet and its media control attributes (SdpParser.parse). */
    public Object a;
    public Object b;
    /** The session this listener serves. */
    public RtspSession session;
    public String providerId;
    public FirebaseAuth auth;

    public di(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    public di(String providerId, FirebaseAuth auth) {
        this.providerId = providerId;
        this.auth = auth;
    }

    /** Takes the tracks a DESCRIBE reply describes and sets up the first. */
    public void onDescribeResponseReceived(di reply) {
        for (Object control : (List<?>) reply.b) {
            session.tracks.add(RtspParser.resolve(session.uri, (String) control));
        }
        session.continueSetup();
    }

    /** A PAUSE went through: play again from the pending seek position. */
    public void onPauseResponseReceived() {
        session.play(session.pendingSeekPositionUs);
    }
}
