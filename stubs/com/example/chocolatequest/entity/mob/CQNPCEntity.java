// Stand-in for com.example.chocolatequest.entity.mob.CQNPCEntity from the base mod: only what the mod calls, kept plain.
package com.example.chocolatequest.entity.mob;

import com.example.chocolatequest.entity.bases.AbstractEntityCQR;

public class CQNPCEntity extends com.example.chocolatequest.entity.bases.AbstractEntityCQR {
}
