/*
 * Stand-in for the app's backend (see BackendServer): one sequence of numeric ids for everything it
 * creates (the app parses image ids as numbers and sorts works by them).
 */
package standin.backend;

final class Ids {
    private long next = System.currentTimeMillis() / 1000 * 1000;

    synchronized String next() {
        return Long.toString(++next);
    }
}
