// Stand-in for the App Inventor component runtime's Component: what a screen and its components are.
package com.google.appinventor.components.runtime;

public interface Component
{
}
