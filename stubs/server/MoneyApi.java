/*
 * Part of the stand-in for the app's server (see ApiServer).
 */
package server;

class MoneyApi {

    static void routes() {
    }
}
