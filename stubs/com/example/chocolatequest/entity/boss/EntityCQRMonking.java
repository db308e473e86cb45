// Stand-in for com.example.chocolatequest.entity.boss.EntityCQRMonking from the base mod: only what the mod calls, kept plain.
package com.example.chocolatequest.entity.boss;

import com.example.chocolatequest.entity.bases.AbstractEntityCQR;

public class EntityCQRMonking extends com.example.chocolatequest.entity.bases.AbstractEntityCQR {
}
