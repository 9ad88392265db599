package com.example.logic.util;

//数据管理
public class LocalDataManager {
}
