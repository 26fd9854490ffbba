/*
 * Holds two base address constants: a home site root and the REST API endpoint root.
 */
package com.valrorel.photoalbum;

public class BaseUrl {
    public static final String BASE_URL = "https://home.example";
    public static final String API_BASE_URL = "https://api.service.example";

}
