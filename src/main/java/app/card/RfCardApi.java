package app.card;

import android.os.Parcel;

import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.utils.BytesBuffer;

import device.msg.HandlerProxy;
import listener.BaseListener;
import runtime.MasterControlClient;

/**
 * T1 and T2 let each card type fix its own callback subclasses, as RfM1Card does with
 * M1VoidCallback and M1BytesCallback.
 */
public interface RfCardApi<T1 extends RfCardApi.VoidCallback,T2 extends RfCardApi.BytesCallback>{


   /**
    * Base for async calls whose reply carries only a status code.
    */
   abstract class VoidCallback extends BaseListener {

        public VoidCallback() {
            super();
        }

        public VoidCallback(HandlerProxy proxy) {
            super(proxy);
        }

        public abstract void onSuccess2();

        public abstract void onError(int errorCode);

        @Override
        public void onResponse(Parcel reply) {
            // The async senders remove the listener before each request. It is added back here
            // when the reply arrives, before either callback runs.
            MasterControlClient.getInstance().addListener(this);
            // The reply starts with the status int. Reading it first keeps the later reads
            // aligned.
            int errorCode = reply.readInt();

            // Zero is the only success value. Any other code, including 139 for bad arguments,
            // goes to onError.
            if (errorCode == 0) {onSuccess2();}
            else onError(errorCode);

        }
    }

    /**
     * 以模式 1 验证指定块的密钥。
     *
     * @param numBlock 块号
     * @param keyType  密钥类型
     * @param password 密钥
     * @return 0 成功，其他值为错误码；139 无效的参数
     * @throws RequestException
     */
    int authenticateWithKeyA(int numBlock, int keyType, byte[] password) throws RequestException;

    /**
     * 以模式 1 验证指定块的密钥（异步）。
     *
     * @param numBlock 块号
     * @param keyType  密钥类型
     * @param password 密钥
     * @param listener 结果回调
     * @throws RequestException
     */
    void authenticateWithKeyAAsync(final int numBlock, final int keyType, final byte[] password, final T1 listener) throws RequestException;

    /**
     * 以模式 2 验证指定块的密钥（异步）。
     *
     * @param numBlock 块号
     * @param keyType  密钥类型
     * @param password 密钥
     * @param listener 结果回调
     * @throws RequestException
     */
    void authenticateWithKeyBAsync(final int numBlock, final int keyType, final byte[] password, final T1 listener) throws RequestException;

    /**
     * 以模式 2 验证指定块的密钥。
     *
     * @param numBlock 块号
     * @param keyType  密钥类型
     * @param pwd      密钥
     * @return 0 成功，其他值为错误码；139 无效的参数
     * @throws RequestException
     */
    int authenticateWithKeyB(final int numBlock, final int keyType, final byte[] pwd) throws RequestException;

    /**
     * 读取指定块的数据。
     *
     * @param numBlock   块号
     * @param byteBuffer 成功时存放读到的数据
     * @return 0 成功，其他值为错误码；139 无效的参数
     * @throws RequestException
     */
    int readBlock(final int numBlock, final BytesBuffer byteBuffer) throws RequestException;

    /**
     * 异步方式读取指定块的数据。
     *
     * @param numBlock      块号
     * @param bytesCallback 结果回调
     * @throws RequestException
     */
    void readBlockAsync(final int numBlock, final T2 bytesCallback) throws RequestException;

    /**
     * 对指定块写数据(将指定的数据写入到该块)。
     *
     * @param numBlock 块号
     * @param data     要写入的数据
     * @return 0 成功，其他值为错误码
     * @throws RequestException
     */
    int writeBlock(final int numBlock, final byte[] data) throws RequestException;


    /**
     * 异步方式对指定块写数据(将指定的数据写入到该块)。
     *
     * @param index    块号
     * @param data     要写入的数据
     * @param listener 结果回调
     * @throws RequestException
     */
    void writeBlockAsync(final int index, final byte[] data, final T1 listener) throws RequestException;

    /**
     * 初始化指定块的值。
     *
     * @param index 块号
     * @return 0 成功，其他值为错误码
     * @throws RequestException
     */
    int initValue(final int index) throws RequestException;

    /**
     * 初始化指定块的值（异步）。
     *
     * @param index    块号
     * @param listener 结果回调
     * @throws RequestException
     */
    void initValueAsync(final int index, final T1 listener) throws RequestException;

    /**
     * 重置指定块的值（异步）。
     *
     * @param index    块号
     * @param listener 结果回调
     * @throws RequestException
     */
    void resetValueAsync(final int index, final T1 listener) throws RequestException;

    /**
     * 将指定块中的值增加指定的量。
     *
     * @param blockNum 块号
     * @param dValue   增量
     * @return 0 成功，其他值为错误码
     * @throws RequestException
     */
    int increment(final int blockNum, final int dValue) throws RequestException;

    /**
     * 将指定块中的值增加指定的量（异步）。
     *
     * @param blockNumber 块号
     * @param dValue      增量
     * @param listener    结果回调
     * @throws RequestException
     */
    void incrementAsync(final int blockNumber, final int dValue, final T1 listener) throws RequestException;

    /**
     * 将指定块中的值减少指定的量。
     *
     * @param blockNum 块号
     * @param dValue   减量
     * @return 0 成功，其他值为错误码
     * @throws RequestException
     */
    int decrement(final int blockNum, final int dValue) throws RequestException;

    /**
     * 将指定块中的值减少指定的量（异步）。
     *
     * @param blockNumber 块号
     * @param dValue      减量
     * @param listener    结果回调
     * @throws RequestException
     */
    void decrementAsync(final int blockNumber, final int dValue, final T1 listener) throws RequestException;

    /**
     * 校验指定块的密钥。
     *
     * @param numBlock 块号
     * @return 0 成功，其他值为错误码
     * @throws RequestException
     */
    int verifyKey(final int numBlock) throws RequestException;

    /**
     * 校验指定块的密钥（异步）。
     *
     * @param numBlock 块号
     * @param listener 结果回调
     * @throws RequestException
     */
    void verifyKeyAsync(final int numBlock, final T1 listener) throws RequestException;

    /**
     * 检查密钥（异步）。
     *
     * @param blockNumber 块号
     * @param listener    结果回调
     * @throws RequestException
     */
    void checkKeyAsync(final int blockNumber, final T1 listener) throws RequestException;

    /**
     * Base for async calls whose reply carries a status code and, on success, a byte array.
     */
    abstract class BytesCallback extends BaseListener {

        public BytesCallback() {
            super();
        }

        public BytesCallback(HandlerProxy proxy) {
            super(proxy);
        }

        public abstract void onSuccess(byte[] data);

        public abstract void onError(int errorCode);

        /**
         * Final, so subclasses cannot change the order in which the reply is read.
         */
        @Override
        public final void onResponse(Parcel reply) {
            MasterControlClient.getInstance().addListener(this);
            int errorCode = reply.readInt();

            // The byte array follows the status only on success, so it is read only when errorCode
            // is 0.
            if (errorCode == 0) {onSuccess(reply.createByteArray());}
            else onError(errorCode);

        }
    }
}
