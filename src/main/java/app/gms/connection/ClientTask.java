/*
 * Abstract unit of work whose subclasses supply execute().
 */
package app.gms.connection;

public abstract class ClientTask {
    public abstract void execute();
}
