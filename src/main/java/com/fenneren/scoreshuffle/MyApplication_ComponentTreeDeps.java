/*
 * An empty final class with no members or code; only its name can be referenced.
 */
package com.fenneren.scoreshuffle;

public final class MyApplication_ComponentTreeDeps {
}
