// Stand-in for AndEngine's BufferObject: a handle for vertex or texture-coordinate data; holds nothing.
package org.anddev.andengine.opengl.buffer;

public class BufferObject {
}
