package com.nordetix.fontphoto;

public final class R {
}
