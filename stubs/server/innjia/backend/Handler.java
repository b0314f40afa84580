// Stand-in for the backend we cannot have (see Backend.java): one methodId's handler.
package innjia.backend;

/** Answers one methodId: the returned object is sent as the JSON reply (see Reply). */
public interface Handler {
    Object handle(Call c);
}
