/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.fc.euroscollection;

class EmptyHolder {

}
