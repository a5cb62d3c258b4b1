/* Glide's list-preloader target, renamed. */
package com.bumptech.glide;

public class d {
}
