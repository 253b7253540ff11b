package app.table;

abstract class Handle2 {
}
