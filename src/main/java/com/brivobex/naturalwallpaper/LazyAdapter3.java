package com.brivobex.naturalwallpaper;

// Only the type of Poem_Fragment's unused adapter field; nothing creates it.
public class LazyAdapter3 {
}
