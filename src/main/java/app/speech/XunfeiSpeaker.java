/*
 * Speaks a SpeakTask's text through the iFlytek cloud speech synthesizer, repeating it count
 * times. The constructor creates one synthesizer from the application context and sets voice,
 * speed, volume and the cloud engine. speak hands the task to speakContent, which starts
 * synthesis; from the onCompleted callback it either starts the same text again or reports
 * completion to the task's callback. The other listener callbacks are left empty.
 */
package app.speech;

import android.os.Bundle;

import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.quarinex.basic.app.UVBaseApplication;

public class XunfeiSpeaker implements Speaker {

    public SpeechSynthesizer synthesizer;

    public XunfeiSpeaker() {

        //1.创建SpeechSynthesizer对象
        synthesizer = SpeechSynthesizer.createSynthesizer(UVBaseApplication.instance
                .getApplicationContext(), null);

        // Guards against a null synthesizer. In that case no parameters are set, speak later does
        // nothing, and the task's callback is never called.
        if (synthesizer != null) {
            //2.合成参数设置
            //设置发音人
            synthesizer.setParameter(SpeechConstant.VOICE_NAME, "nannan");
            //设置合成语速
            synthesizer.setParameter(SpeechConstant.SPEED, "70");
            //设置合成音量
            synthesizer.setParameter(SpeechConstant.VOLUME, "100");
            //使用云端引擎
            synthesizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        }
    }


    @Override
    public void speak(SpeakTask task) {
        if (synthesizer != null) {
            speakContent(task);
        }
    }

    /**
     * Recursive through the listener: each call starts one synthesis run, and onCompleted decides
     * whether another follows.
     */
    public final void speakContent(final SpeakTask task) {
        synthesizer.startSpeaking(task.getContent(), new SynthesizerListener() {
            @Override
            public void onSpeakBegin() {

            }

            @Override
            public void onSpeakPaused() {

            }

            @Override
            public void onSpeakResumed() {

            }

            @Override
            public void onSpeakProgress(int i, int i1, int i2) {

            }

            @Override
            public void onCompleted(SpeechError speechError) {
                // The count is decremented before the check. Count 2 gives two runs: 2 to 1 speaks
                // again, then 1 to 0 finishes. A count of 0 or less gives exactly one run.
                // speechError is not read, so every completion, with or without an error, counts
                // as one run and ends in onComplete.
                task.setCount(task.getCount() - 1);
                if (task.getCount() > 0) {
                    speakContent(task);
                } else {
                    //合成结束
                    if (task.getSpeakCallback() != null) {
                        task.getSpeakCallback().onComplete();
                    }
                }
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {

            }

            @Override
            public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
            }
        });

    }


}
