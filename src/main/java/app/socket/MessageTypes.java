/*
 * Message type ids compared with the parsed header type, plus numeric result codes; MessageHandler
 * checks only the init-response and heartbeat ids.
 */
package app.socket;

public interface MessageTypes {
    int TYPE_AUTH = 2;
    int TYPE_HEARTBEAT = 3;
    int TYPE_DATA = 4;
    int TYPE_PUSH = 7;
    int TYPE_INIT_RESPONSE = 8;
    int TYPE_ERROR = 12;
    int TYPE_CLOSE = 13;

    int CODE_ERROR_PARSE = 126;
    int CODE_RETRY = 5;
    int CODE_OK = 200;
    int CODE_REDIRECT = 300;
    int CODE_BAD_REQUEST = 400;
}
