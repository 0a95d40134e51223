package com.fentavel.base;

/**
 * Stand-in for the smart POS board's native interface (a device the registry cannot serve): the
 * fingerprint sensor's open, close, send and receive; the PIN pad's entry, keys and ciphers; the
 * card reader's search, EMV run and reads; the LCD. With no board attached every call answers
 * -1, the driver's "device error"; a board's driver overrides them.
 */
public class SmartPosJni {

    public int sdkFingerOpen() {
        return -1;
    }

    public int sdkFingerClose() {
        return -1;
    }

    public int sdkFingerSend(byte[] data, int length) {
        return -1;
    }

    public int sdkFingerRecv(byte[] buffer, int length, int timeoutMillis) {
        return -1;
    }

    public int sdkPedInputPin(byte keyIndex, byte[] account, byte format, int keyTypeOrTimeout, byte[] pinBlock) {
        return -1;
    }

    public int sdkPadInputPin(byte minLength, byte maxLength, int timeoutSeconds, byte shuffle) {
        return -1;
    }

    public int sdkPadShowPINRandNum(byte[] keyLayout) {
        return -1;
    }

    public int sdkPadSetPINIndex(byte[] keyIndexes, byte length) {
        return -1;
    }

    public int sdkPadEncryptTrackData(int keyIndex, byte type, byte[] track, byte length, byte[] out) {
        return -1;
    }

    public int sdkPedOfflineCiperPin(byte keyType, byte[] key, byte[] pin, byte pinBlock, byte[] exponent) {
        return -1;
    }

    public int sdkPedOfflinePlaintextPin(byte keyType, byte[] exponent) {
        return -1;
    }

    public int sdkPadRandom(byte[] out) {
        return -1;
    }

    public int sdkPadMac(int keyIndex, byte type, byte[] data, int length, byte[] out) {
        return -1;
    }

    public int sdkPadEncryptData(int keyIndex, byte type, int length, byte[] data, byte[] out) {
        return -1;
    }

    public int sdkPadClose() {
        return -1;
    }

    public int sdkPadSM4Encrypt(byte mode, byte[] data, byte[] out) {
        return -1;
    }

    public int sdkPadSetAlgorithmMode(byte mode) {
        return -1;
    }

    public int sdkPadUpEncryptKey(int keyIndex, byte[] key, byte length, byte type) {
        return -1;
    }

    public int sdkPadUpMastKey(int keyIndex, byte[] key, byte length) {
        return -1;
    }

    public int sdkPadUpEncrypedMastKey(int keyIndex, byte[] key, byte length, byte rsaKeyIndex) {
        return -1;
    }

    public int sdkPadUpWorkKey(int masterIndex, byte[] pinKey, byte pinKeyLength, byte[] macKey, byte macKeyLength,
                               byte[] trackKey, byte trackKeyLength) {
        return -1;
    }

    public int sdkSearchCard(byte cardTypes, byte mode, byte timeoutSeconds, byte[] cardInfo) {
        return -1;
    }

    public int sdkCancelSearch() {
        return -1;
    }

    public int sdkEmvPro(byte cardTypes, int amount, byte[] date, byte times) {
        return -1;
    }

    public int sdkGet55Filed(byte mode, int[] length, byte[] out) {
        return -1;
    }

    public int sdkGetCardNo(byte mode, byte[] length, byte[] out) {
        return -1;
    }

    public int sdkGetTrack(byte mode, byte[] length, byte[] out) {
        return -1;
    }

    public int sdkGetTagValue(byte[] tag, byte[] value, byte[] length) {
        return -1;
    }

    public int sdkSetTags(byte hardwareType, byte[] tags) {
        return -1;
    }

    public int sdkUpdateClock(byte[] time) {
        return -1;
    }

    public int sdkLCDBitmapShow(byte x, byte y, int length, byte[] data) {
        return -1;
    }

    public int sdkLCDQRCodeShow(int mode, int length, byte[] data) {
        return -1;
    }

    public int sdkLCDAmount(int amount) {
        return -1;
    }

    public int sdkLCDMainScreen() {
        return -1;
    }
}
