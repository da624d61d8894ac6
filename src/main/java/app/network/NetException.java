/*
 * Holds a network error's integer code and message, which are fixed at construction because no
 * setters exist.
 */
package app.network;

/**
 * 网络异常信息：错误码与错误信息。
 */
public class NetException {
    private int code;
    private String message;

    /**
     * NetException 的构造函数，初始化错误码和错误信息。
     */
    public NetException(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * 获取异常错误码。
     * @return 错误码
     */
    public int getCode() {
        return code;
    }

    /**
     * 获取异常错误信息。
     * @return 错误信息
     */
    public String getMessage() {
        return message;
    }

    /**
     * Prints both fields with the message quoted; for example, code 404 and message Not Found give
     * NetException{code=404, message='Not Found'}.
     */
    @Override
    public String toString() {
        return "NetException{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
