/*
 * Reply whose is_approve field Gson fills from the JSON key of that name.
 */
package vr.studios.hungryzombie.model;

import vr.studios.hungryzombie.ws.models.Response;

public class ExitStatusResponse extends Response {

    private String is_approve;

    public String getIs_approve() {
        return is_approve;
    }
}
