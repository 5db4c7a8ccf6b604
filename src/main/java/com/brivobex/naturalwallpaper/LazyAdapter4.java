package com.brivobex.naturalwallpaper;

// Only the type of PoemFav_Fragment's unused adapter field; nothing creates it.
public class LazyAdapter4 {
}
