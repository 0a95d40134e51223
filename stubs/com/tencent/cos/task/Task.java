// Stand-in for a Tencent COS v4 transfer task (vendor SDK, not served): its request handler and
// whether it is paused.
package com.tencent.cos.task;

public class Task {
    public final RequestHandler requestHandler;
    public boolean paused;

    public Task(RequestHandler requestHandler) {
        this.requestHandler = requestHandler;
    }

    public RequestHandler getRequestHandler() {
        return requestHandler;
    }
}
