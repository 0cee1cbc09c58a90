// Stand-in for Ice and Fire's EntityDataProvider: only what this mod calls.
package com.github.alexthe666.iceandfire.entity.props;

public class EntityDataProvider {
}
