/*
 * Base reply holding the status string Gson fills from the JSON status key.
 */
package vr.studios.hungryzombie.ws.models;

public class Response {

    private String status;

    public String getStatus() {
        return status;
    }
}
