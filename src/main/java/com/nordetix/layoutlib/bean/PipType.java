package com.nordetix.layoutlib.bean;

/**
 * One template category: the picture resource shown for it (id), its name, the type number sent
 * to the template server (requestType) and, for the font store, its title colour resource.
 */
public class PipType {
    private final int id;
    private final String name;
    private final int requestType;
    private final int color;

    public PipType(int id, String name, int requestType) {
        this(id, name, requestType, 0);
    }

    public PipType(int id, String name, int requestType, int color) {
        this.id = id;
        this.name = name;
        this.requestType = requestType;
        this.color = color;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getRequestType() {
        return requestType;
    }

    public int getColor() {
        return color;
    }
}
