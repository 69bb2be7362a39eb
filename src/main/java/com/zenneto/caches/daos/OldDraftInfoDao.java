package com.zenneto.caches.daos;

public class OldDraftInfoDao {

    // TODO method queryBuilder()
}
