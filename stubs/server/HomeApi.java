/*
 * Part of the stand-in for the app's server (see ApiServer).
 */
package server;

class HomeApi {

    static void routes() {
    }
}
