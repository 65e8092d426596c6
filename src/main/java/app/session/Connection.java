/*
 * Declares a connection's operations: open it with a request, get a Sink to write and a Source to
 * read, then flush, cancel and close it, along with reading its state and a response's duration.
 */
package app.session;

import app.http.Request;
import app.http.Response2;
import app.io.Sink;
import app.io.Source;
import app.network.interceptor.ConnectionState;

@SuppressWarnings("all")
public interface Connection {
    void open(Request connectionRequest);

    @SuppressWarnings("all")
    long getDuration(Response2 networkResponse);

    void flush();

    void cancel();

    Source read(Response2 request);

    void close();

    Response2.Builder setMode(boolean deferred);
    ConnectionState getState();

    Sink write(Request request, long resourceId);
}
