package com.zenneto.caches.daos;

public class ModulePopAdvertiseInfoDao {
}
