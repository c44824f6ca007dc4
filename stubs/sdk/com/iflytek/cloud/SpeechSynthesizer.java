// Stand-in for the iFlytek MSC speech SDK (not on Maven Central): speaks through Android's own
// android.speech.tts.TextToSpeech. Parameters are kept ("speed", "pitch" in 0..100, 50 = normal);
// pause stops the text and resume speaks it again from its start.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;

public class SpeechSynthesizer {
    private static final String UTTERANCE = "msc";
    private final TextToSpeech tts;
    private final HashMap<String, String> params = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;
    private String text;
    private SynthesizerListener listener;
    private boolean paused;

    private SpeechSynthesizer(Context context, final InitListener initListener) {
        tts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                ready = status == TextToSpeech.SUCCESS;
                if (initListener != null) {
                    initListener.onInit(ready ? 0 : 20999);
                }
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                post(null);
            }

            @Override
            public void onError(String utteranceId) {
                post(new SpeechError(20999, "speech failed"));
            }
        });
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer(context, listener);
    }

    public boolean setParameter(String key, String value) {
        if (key == null) {
            return false;
        }
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return params.get(key);
    }

    /** Returns 0 when the text is queued, an error code otherwise. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        if (text == null || text.length() == 0) {
            return 20009;
        }
        this.text = text;
        this.listener = listener;
        this.paused = false;
        return speak();
    }

    public void pauseSpeaking() {
        if (text != null && !paused) {
            paused = true;
            tts.stop();
            if (listener != null) {
                listener.onSpeakPaused();
            }
        }
    }

    public void resumeSpeaking() {
        if (text != null && paused) {
            paused = false;
            if (speak() == 0 && listener != null) {
                listener.onSpeakResumed();
            }
        }
    }

    public void stopSpeaking() {
        text = null;
        paused = false;
        tts.stop();
    }

    public boolean isSpeaking() {
        return text != null && !paused;
    }

    public boolean destroy() {
        stopSpeaking();
        tts.shutdown();
        return true;
    }

    private int speak() {
        if (!ready) {
            return 21001;
        }
        tts.setSpeechRate(rate("speed"));
        tts.setPitch(rate("pitch"));
        int code = tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, UTTERANCE);
        if (code != TextToSpeech.SUCCESS) {
            return 20999;
        }
        if (listener != null) {
            listener.onSpeakBegin();
        }
        return 0;
    }

    private float rate(String key) {
        try {
            return Integer.parseInt(params.get(key)) / 50f;
        } catch (Exception e) {
            return 1f;
        }
    }

    /**
     * Progress is reported once, as 100 with zero positions when the text ends, and
     * onBufferProgress is never called, whereas the iFlytek SDK reports buffering and speaking
     * progress while it synthesizes and speaks.
     */
    private void post(final SpeechError error) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (paused || text == null) {
                    return;
                }
                text = null;
                SynthesizerListener l = listener;
                if (l != null) {
                    if (error == null) {
                        l.onSpeakProgress(100, 0, 0);
                    }
                    l.onCompleted(error);
                }
            }
        });
    }
}
