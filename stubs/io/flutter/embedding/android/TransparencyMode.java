// Stand-in for the Flutter engine's TransparencyMode: whether a Flutter view's background shows through.
package io.flutter.embedding.android;

public enum TransparencyMode {
    opaque,
    transparent
}
