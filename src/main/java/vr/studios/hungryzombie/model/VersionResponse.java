/*
 * Adds no fields, so a version reply carries only the inherited status.
 */
package vr.studios.hungryzombie.model;

import vr.studios.hungryzombie.ws.models.Response;

public class VersionResponse extends Response {
}
